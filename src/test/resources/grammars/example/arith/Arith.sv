grammar example:arith;

imports core;

nonterminal Expr;

synthesized attribute value :: Integer occurs on Expr;
inherited attribute env :: Integer;
attribute env occurs on Expr;

abstract production num
top::Expr ::= n::Integer
{
  top.value = n;
}

abstract production add
top::Expr ::= l::Expr r::Expr
{
  top.value = l.value + r.value;
  l.env = top.env;
  r.env = top.env;
}

abstract production var
top::Expr ::=
{
  top.value = top.env;
}

abstract production double
top::Expr ::= e::Expr
{
  forwards to add(e, e);
}

function square
Integer ::= n::Integer
{
  return n * n;
}

function sum
Integer ::= ns::[Integer]
{
  return if null(ns) then 0 else head(ns) + sum(tail(ns));
}

function main
IOVal<Integer> ::= args::[String] io::IO
{
  local e :: Expr = add(double(var()), num(sum([square(2), 5])));
  e.env = 4;
  return ioval(print("The value is " ++ toString(e.value) ++ "\n", io), 0);
}
